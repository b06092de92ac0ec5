package sdk.store;

/**
 * The backend URLs stored for one app id: the login/config API and the stat (ptk) endpoint.
 */
public class EndpointConfig {
    public final String dApi;
    public final String ptk;

    /**
     * Either URL may be null when only one key was stored.
     */
    public EndpointConfig(String dApi, String ptk) {
        this.dApi = dApi;
        this.ptk = ptk;
    }

    public String getDApi() {
        return dApi;
    }

    public String getPtk() {
        return ptk;
    }
}
