// Stand-in for the mediation SDK's bidding notice that goes with a price.
package com.anythink.core.api;

public interface ATBiddingNotice {
}
