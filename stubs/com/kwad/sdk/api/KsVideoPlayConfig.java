// Stand-in for the Kuaishou ad SDK's play settings (com.kwad.sdk.api.KsVideoPlayConfig): the callers pass null.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
