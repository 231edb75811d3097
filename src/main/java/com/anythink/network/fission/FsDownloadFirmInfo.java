package com.anythink.network.fission;

import com.anythink.core.api.ATNetworkConfirmInfo;

/**
 * Download-confirm info handed to the host when a reward video starts an app download
 */
public class FsDownloadFirmInfo extends ATNetworkConfirmInfo {
}
