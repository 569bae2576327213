/*
 * Runs on an IntentService worker thread and, for each intent handled, opens a PreferenceStore and
 * starts a messaging-token request whose completed task goes to TaskCallback. The token task comes
 * from the instance-id provider when one exists, otherwise from TokenFetchTask queued on the
 * messaging init executor.
 */
package app.compiler.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import app.common.PreferenceStore;
import app.compiler.listener.TaskCallback;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests the messaging token on the IntentService worker thread and passes the result to
 * TaskCallback with this service.
 */
public class RegistrationIntentService extends IntentService
{
	
    public static final String[] topics = {
        "compilerglobal"
    };
    /**
     * Rebuilt on every onHandleIntent call, so it stays null until the first intent is handled.
     */
    public PreferenceStore tokenStore;
	
    public RegistrationIntentService()
    {
        // Names the worker thread that IntentService creates.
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
                messaging.initExecutor.execute(new TokenFetchTask(messaging, source));
                tokenResult = source.getTask();
            }
            tokenResult.addOnCompleteListener(new TaskCallback(2, this));
        } 
		
        catch (Exception e) {
            // Only errors thrown while starting the request end up here; a failed token task
            // reaches TaskCallback through its completion listener.
            Log.d("RegIntentService", "Failed to complete token refresh", e);
        } 
		
    }
}
