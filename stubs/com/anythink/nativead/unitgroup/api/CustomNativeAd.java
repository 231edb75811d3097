// Stand-in for the mediation SDK's base of a network's native ad.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.BaseAd;

public abstract class CustomNativeAd extends BaseAd {
}
