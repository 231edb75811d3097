// Stand-in for the mediation SDK's info handed with a download confirmation.
package com.anythink.core.api;

public abstract class ATNetworkConfirmInfo {
}
