/*
 * Declares the one feedback call, a POST of a FeedbackRequest as the JSON body to a path resolved
 * against the base URL, with an untyped result.
 */
package app.compiler.network;

import androidx.annotation.Keep;

import model.FeedbackRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Keep
public interface ApiRepository {

    String API_ADD_FEEDBACK = "v2/api/feedback/addFeedback";

    @POST(API_ADD_FEEDBACK)
    Call<Object> addFeedback(@Body FeedbackRequest jsonObject);
}
