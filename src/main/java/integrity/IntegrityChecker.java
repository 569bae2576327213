/*
 * isCompromised combines three checks: the build tags held by IntegrityState, a which su run
 * through the given Runtime, and an installed-package query through PackageChecker. Runtime and
 * both helpers come in through the constructor rather than being looked up here. The checks
 * short-circuit in that order, so the process is started only when the tags show no test keys.
 */
package integrity;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Install-integrity check: the device counts as compromised (rooted or tampered) when the build is
 * signed with test keys, a su binary is on the PATH, or a known root-manager app is installed.
 */
public final class IntegrityChecker {

    /** Packages of the common root-manager apps. */
    public static final String[] ROOT_PACKAGES = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root"
    };

    public final Activity activity;
    public final Runtime runtime;
    public final PackageChecker packageChecker;
    public final IntegrityState state;

    public IntegrityChecker(Activity activity, Runtime runtime, PackageChecker packageChecker, IntegrityState state) {
        this.activity = activity;
        this.runtime = runtime;
        this.packageChecker = packageChecker;
        this.state = state;
    }

    public boolean isCompromised() {
        return hasTestKeys() || hasSuBinary() || packageChecker.isAnyInstalled(ROOT_PACKAGES);
    }

    public boolean hasTestKeys() {
        // Null tags count as not compromised. The check is a substring match, so a tag list such
        // as release-keys,test-keys also counts.
        return state.buildTags != null && state.buildTags.contains("test-keys");
    }

    /**
     * Asks the shell where su is: any path printed means a su binary is on the PATH. A shell that
     * cannot be started counts as no su.
     */
    public boolean hasSuBinary() {
        Process process = null;
        try {
            // The array form starts which directly, with su as its one argument, so no command
            // line is parsed.
            process = runtime.exec(new String[]{"which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is read: no output at all means which found no su.
            return reader.readLine() != null;
        } catch (IOException e) {
            return false;
        } finally {
            if (process != null) {
                // Ends the child process on every path, including the early return, so no which
                // process is left running.
                process.destroy();
            }
        }
    }
}
