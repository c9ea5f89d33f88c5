/*
 * Binder callback through which a remote service reports the outcome of creating a restore
 * credential. The stub receives transactions under a fixed interface descriptor, unpacks a status
 * and a response from the parcel, and passes them to onCreateResult, which a subclass implements.
 */
package torvoto;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_blockstore.zzb;
import com.google.android.gms.internal.auth_blockstore.zzc;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;

public interface CreateTorvoToCallback extends IInterface {
  void onCreateResult(Status status, CreateRestoreCredentialResponse response);

  abstract class CreateCredentialCallbackStub extends zzb
      implements CreateTorvoToCallback {
    public CreateCredentialCallbackStub() {
      super("com.google.android.gms.auth.blockstore.torvoto.internal.ICreateTorvoToCallback");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply,
        int flags) {
      // Only transaction code 1 is handled; any other code returns false to report it as not
      // handled.
      if (code == 1) {
        // Reads must follow the parcel's layout: the status first, then the response.
        Status status = zzc.zza(data, com.google.android.gms.common.api.Status.CREATOR);
        CreateRestoreCredentialResponse response = zzc.zza(data, CreateRestoreCredentialResponse.CREATOR);
        enforceNoDataAvail(data);
        onCreateResult(status, response);
        return true;
      } else {
        return false;
      }
    }
  }
}
