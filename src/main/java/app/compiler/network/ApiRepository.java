package app.compiler.network;

import androidx.annotation.Keep;

import model.FeedbackRequest;

import w8.b_2;

import y8.a_2;
import y8.o_2;

@Keep
public interface ApiRepository {

    /**
     * Relative path, resolved against ApiClient's base URL, which must end in '/'.
     */
    String API_ADD_FEEDBACK = "v2/api/feedback/addFeedback";

    @o_2(API_ADD_FEEDBACK)
    b_2<Object> addFeedback(@a_2 FeedbackRequest jsonObject);
}
