// Stand-in for one native ad of the fission ad network SDK.
package com.zm.fissionsdk.api.interfaces;

public interface IFissionNative {
    int getECpm();
}
