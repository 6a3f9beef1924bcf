/*
 * Process-wide single access point for loading measurements. It hands each request to the data
 * source it was first created with.
 */
package senkron.net.lapis.application.olcummodule.repo;

public class OlcumRepository implements OlcumlerDataSource {
    private volatile static OlcumRepository INSTANCE = null;

    private final OlcumlerDataSource mOlcumRemoteDataSource;

    private OlcumRepository(OlcumlerDataSource mOlcumRemoteDataSource) {
        this.mOlcumRemoteDataSource = mOlcumRemoteDataSource;
    }

    /**
     * Double-checked locking on a volatile field: only the first call builds the instance, and the
     * argument of any later call is ignored.
     */
    public static OlcumRepository getInstance(OlcumlerDataSource olcumlerDataSource) {
        if (INSTANCE == null) {
            synchronized (OlcumRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OlcumRepository(olcumlerDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getOlcumler(GetOlcumlerCallback callback) {
        mOlcumRemoteDataSource.getOlcumler(callback);
    }
}
