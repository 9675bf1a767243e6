package com.zallenex.zallenex.videoplayer.bean;

import java.io.Serializable;

/**
 * A video of the player's list, passed to the player in its intent.
 */
public class MainVideoBean implements Serializable {
}
