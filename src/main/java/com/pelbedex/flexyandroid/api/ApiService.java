/*
 * Declares the server's REST endpoints. ApiResponse.getApi turns the interface into a Retrofit
 * implementation against its base URL. Each method returns an unsent Call, which callers pass to
 * ApiResponse.customCall. Gson converts bodies to and from the model types, and Void marks calls
 * whose answer body is not read.
 */
package com.pelbedex.flexyandroid.api;

import com.google.gson.JsonElement;
import com.pelbedex.flexyandroid.model.AuthenticatedUserToken;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.BookingTime;
import com.pelbedex.flexyandroid.model.Customer;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.model.DeviceInfo;
import com.pelbedex.flexyandroid.model.HumanResource;
import com.pelbedex.flexyandroid.model.LoginRequest;
import com.pelbedex.flexyandroid.model.RegisterCustomer;
import com.pelbedex.flexyandroid.model.User;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's REST server. Calls under customer/ and changeBooking need the customer's token.
 */
public interface ApiService {

    // ---------------------------------------------------------------------------------------------
    // APP
    // ---------------------------------------------------------------------------------------------

    @GET("globalVariables")
    Call<GlobalVariables> getGlobalVariables();

    @POST("deviceInfo")
    Call<Void> postDeviceInfo(@Body DeviceInfo deviceInfo);

    @POST("deviceInfo/setCustomer")
    Call<Void> setCustomerForDeviceInfo(@Body DeviceInfo deviceInfo);

    @POST("deviceInfo/unsetCustomer")
    Call<Void> unsetCustomerForDeviceInfo(@Body DeviceInfo deviceInfo);

    /**
     * The argument replaces a fixed path as the request URL, and the answer is kept as an untyped
     * JSON tree.
     */
    @GET
    Call<JsonElement> rawGet(@Url String path);

    // ---------------------------------------------------------------------------------------------
    // ACCOUNT
    // ---------------------------------------------------------------------------------------------

    @POST("login")
    Call<AuthenticatedUserToken> login(@Body LoginRequest loginRequest);

    @POST("register")
    Call<User> register(@Body RegisterCustomer registerCustomer);

    /**
     * The email travels as a query parameter, not in a request body.
     */
    @POST("retrievePassword")
    Call<Void> retrievePassword(@Query("email") String email);

    @GET("customer")
    Call<Customer> getCustomerInfo();

    @GET("customer/bookings")
    Call<List<Booking>> getFutureBookings();

    /**
     * The id fills the {id} segment of the path.
     */
    @POST("customer/bookings/{id}/cancel")
    Call<Void> cancelBooking(@Path("id") int id);

    @GET("customer/posts")
    Call<List<CustomerPost>> getCustomerPosts();

    /**
     * The image goes as a file part, and each map entry becomes a separate part named by its key.
     */
    @Multipart
    @POST("customer/posts")
    Call<CustomerPost> setCustomerPosts(@Part MultipartBody.Part image, @PartMap HashMap<String, RequestBody> customerPost);

    // ---------------------------------------------------------------------------------------------
    // BOOKING
    // ---------------------------------------------------------------------------------------------

    @GET("humanResources")
    Call<List<HumanResource>> getHumanResources(@Query("serviceIds") String serviceIds);

    /**
     * monday is the week's first date as the caller formats it, and humanResourceId is 0 when
     * BookDateFragment has none selected. serviceIds is a comma-joined list. The answer maps each
     * day string to its free times.
     */
    @GET("freeTimes")
    Call<HashMap<String, List<BookingTime>>> getFreeTimes(@Query("monday") String monday, @Query("humanResourceId") int humanResourceId, @Query("serviceIds") String serviceIds);

    @POST("bookings")
    Call<Booking> createBooking(@Body Booking booking);

    /**
     * Sends the new booking for the existing booking's id in the path.
     */
    @PUT("bookings/{id}")
    Call<Booking> changeBooking(@Path("id") int id, @Body Booking booking);
}
