/*
 * Hands out one shared Retrofit with a Gson converter and rebuilds it whenever the base-URL
 * property no longer matches. A System.setProperty therefore takes effect on the next getClient()
 * call.
 */
package live.creativ.apps.videochat.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CAPPApiClient {
    /**
     * The backend's base URL is read from this system property, by default a server on this machine.
     */
    public static final String BASE_URL_PROPERTY = "videochat.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // For example, switching the property to another port makes the next call build a new
        // client. Services created earlier from the old Retrofit keep its URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
