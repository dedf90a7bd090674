package unnamed;

/**
 * The update module's Retrofit service (com.health.update.update.mainApi, built by
 * NetHttps.createApi). The app calls none of its methods, so it declares none.
 */
public interface MainApiService {
}
