// Stand-in for the mediation SDK's info on a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
}
