/*
 * Declares the game server's HTTP calls for Retrofit, which builds the implementation and resolves
 * each path against the base URL. Every method returns an RxJava Observable that emits the decoded
 * reply or fails. Calls tied to a user carry the token as a query parameter. Login and register
 * send an AppUser body instead. The remaining calls take no user at all.
 */
package api;

import java.util.List;

import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.bean.OrderInfo;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PrizedInfo;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.bean.RankerInfo;
import net.renverix.guessstar.bean.SignInfo;
import net.renverix.guessstar.bean.StarInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The game server's calls. Reads are GETs, so RetrofitManager can answer them from its cache
 * when there is no network.
 */
public interface ApiService {
    @GET("level/count")
    Observable<Level> getLevelCount(@Query("token") String token);

    /**
     * Login and register send the whole AppUser as the JSON body, and the server's reply is
     * decoded into a new AppUser.
     */
    @POST("user/login")
    Observable<AppUser> login(@Body AppUser user);

    @POST("user/register")
    Observable<AppUser> register(@Body AppUser user);

    /**
     * params is SignUtils' signed parameter string.
     */
    @GET("level/info")
    Observable<StarInfo> getLevelInfo(@Query("version") String versionName, @Query("params") String params);

    /**
     * The ranking is paged by the page query value, and each page arrives as one RankerInfo.
     */
    @GET("rank")
    Observable<RankerInfo> getAllUserLevelInfo(@Query("page") int page);

    @GET("sign/info")
    Observable<SignInfo> getUserSignInfo(@Query("token") String token);

    /**
     * Signing in and uploading points emit the reply's data as a String rather than a bean.
     */
    @POST("sign")
    Observable<String> activitySign(@Query("token") String token);

    @POST("integral/upload")
    Observable<String> uploadUserIntegral(@Query("token") String token, @Body Point point);

    /**
     * option 1 adds the points, option 2 takes them off.
     */
    @POST("integral/update")
    Observable<Point> updateUserIntegral(@Query("token") String token, @Body Point point);

    @GET("integral")
    Observable<Point> getIntegral(@Query("token") String token);

    @GET("products")
    Observable<List<PurchaseInfo>> getProductList();

    /**
     * The chosen product and pay type travel in OrderInfo, and the reply comes back as a string.
     */
    @POST("order")
    Observable<String> pay(@Query("token") String token, @Body OrderInfo info);

    @GET("cert")
    Observable<PrizedInfo> getUserCertAwards(@Query("userAccount") String userAccount);
}
