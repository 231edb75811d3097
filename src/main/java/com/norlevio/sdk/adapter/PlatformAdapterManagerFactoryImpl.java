/*
 * Maps a platform type string to an adapter manager. "tk" gives a new AtAdapterManager on every
 * call, and any other value throws UnsupportedOperationException.
 */
package com.norlevio.sdk.adapter;

import com.norlevio.sdk.adapter.tk.AtAdapterManager;

/**
 * 平台适配器管理器工厂类
 * 仅支持 "tk" 平台类型，其他类型抛出异常
 *
 * @see PlatformAdapterManagerFactory
 */
public class PlatformAdapterManagerFactoryImpl implements PlatformAdapterManagerFactory {

    private static final String PT_TK = "tk";

    /**
     * 创建一个 {@link AdapterManager} 实例
     *
     * @return 适配器管理器接口对象
     */
    @Override
    public AdapterManager create(String platformType) {
        // Calling equals on the constant means a null platformType reaches the exception instead
        // of throwing NullPointerException.
        if (!PT_TK.equals(platformType)) {
            throw new UnsupportedOperationException("Taku product line does not support platform type: " + platformType);
        }
        return new AtAdapterManager();
    }
}
