// Stand-in for the fission ad network SDK's shared listener types.
package com.zm.fissionsdk.api.interfaces;

public interface IFission {
    interface AppDownloadListener {
        void onDownloadStart();

        void onDownloadPause(long downloadedSize, long totalSize);

        void onDownloadFinish();

        void onDownloadFail(int code, String reason);

        void onInstall();

        void onDownloadActive(long downloadedSize, long totalSize);
    }
}
