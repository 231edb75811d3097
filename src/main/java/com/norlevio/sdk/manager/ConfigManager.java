/*
 * Process-wide singleton mapping the api ids an app uses to platform placement ids. setPlacements
 * replaces the whole map, getPId looks up one id, and both are synchronized on the instance.
 */
package com.norlevio.sdk.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位配置：把应用使用的 api id 映射为平台的广告位 id
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Map<String, String> placements = new HashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPlacements(Map<String, String> apiIdToPlacementId) {
        placements.clear();
        // A null map simply leaves the mapping empty.
        if (apiIdToPlacementId != null) {
            placements.putAll(apiIdToPlacementId);
        }
    }

    /**
     * @return 平台广告位 id；未配置的 api id 返回 null
     */
    public synchronized String getPId(String apiId) {
        return placements.get(apiId);
    }
}
