/*
 * Marker interface that makes implementing entities usable wherever Serializable is required.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import java.io.Serializable;

public interface EntityIml extends Serializable {
}
