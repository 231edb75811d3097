package com.norlevio.sdk.adapter;

/**
 * 平台适配器管理器工厂接口
 * 通过反射实例化 {@link PlatformAdapterManagerFactoryImpl}，
 * 并在运行时根据平台类型创建适配器管理器。
 * <p>
 * 使用方式：
 * <pre>
 *     AdapterManager manager = PlatformAdapterManagerFactory.load().create(platformType);
 * </pre>
 * @see PlatformAdapterManagerFactoryImpl
 */
public interface PlatformAdapterManagerFactory {

    /**
     * 通过反射加载平台适配器管理器工厂
     *
     * @return {@link PlatformAdapterManagerFactory} 实例
     */
    static PlatformAdapterManagerFactory load() {
        // Looks up the implementation reflectively through its public no-argument constructor. Any
        // reflective failure becomes an IllegalStateException.
        try {
            return PlatformAdapterManagerFactoryImpl.class.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("未找到 PlatformAdapterManagerFactory 实现", e);
        }
    }

    /**
     * 创建平台适配器管理器实例
     *
     * @return {@link AdapterManager} 实例
     */
    AdapterManager create(String platformType);
}
