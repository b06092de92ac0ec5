package device.registry;

/**
 * Records the device id that the backend calls send.
 */
public class DeviceIdRegistrar {
    /**
     * Null until register runs. Volatile, so every thread sees the latest id.
     */
    public static volatile String deviceId;

    public static void register(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
