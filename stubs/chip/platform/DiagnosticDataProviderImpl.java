/*
 * Stand-in for the Matter SDK's chip.platform.DiagnosticDataProviderImpl (not served): network diagnostics for
 * the stack.
 */
package chip.platform;

import android.content.Context;

public class DiagnosticDataProviderImpl {
    final Context context;

    public DiagnosticDataProviderImpl(Context context) {
        this.context = context;
    }
}
