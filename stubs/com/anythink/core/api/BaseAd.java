// Stand-in for the mediation SDK's base of an ad that a network adapter hands to the host.
package com.anythink.core.api;

public abstract class BaseAd {
}
