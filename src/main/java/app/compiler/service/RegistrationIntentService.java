package app.compiler.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.core.view.inputmethod.a_2;

import com.google.android.material.datepicker.c_2;
import com.google.firebase.messaging.FirebaseMessaging;

import app.common.PreferenceStore;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests the messaging token on the IntentService worker thread and passes the result to a_2
 * with this service.
 */
public class RegistrationIntentService extends IntentService
{
	
    public static final String[] topics = {
        "compilerglobal"
    };
    public PreferenceStore tokenStore;
	
    public RegistrationIntentService()
    {
        super("RegIntentService");
    }
	
    @Override
    public final void onHandleIntent(Intent intent)
    {
        tokenStore = new PreferenceStore(getBaseContext());
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            FirebaseInstanceIdInternal provider = messaging.iid;
            Task tokenResult;
            if (provider != null) {
                tokenResult = provider.getTokenTask();
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                messaging.initExecutor.execute(new c_2(2, messaging, source));
                tokenResult = source.getTask();
            }
            tokenResult.addOnCompleteListener(new a_2(2, this));
        } 
		
        catch (Exception e) {
            // Failures are only logged at debug level; nothing retries here.
            Log.d("RegIntentService", "Failed to complete token refresh", e);
        } 
		
    }
}
