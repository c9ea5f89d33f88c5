/*
 * Binder callback through which a remote service reports the outcome of fetching a restore
 * credential. The stub receives transactions under a fixed interface descriptor, unpacks a status
 * and a response from the parcel, and hands them to onGetResult, which a subclass implements.
 */
package torvoto;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_blockstore.zzb;
import com.google.android.gms.internal.auth_blockstore.zzc;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

public interface GetTorvoToCallback extends IInterface {
  void onGetResult(Status status, GetRestoreCredentialResponse response);

  abstract class GetCredentialCallbackStub extends zzb
      implements GetTorvoToCallback {
    public GetCredentialCallbackStub() {
      super("com.google.android.gms.auth.blockstore.torvoto.internal.IGetTorvoToCallback");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply,
        int flags) {
      // Only transaction code 1 is handled; any other code returns false to report it as not
      // handled.
      if (code == 1) {
        // Reads must follow the parcel's layout: the status first, then the response.
        Status status = zzc.zza(data, com.google.android.gms.common.api.Status.CREATOR);
        GetRestoreCredentialResponse response = zzc.zza(data, GetRestoreCredentialResponse.CREATOR);
        enforceNoDataAvail(data);
        onGetResult(status, response);
        return true;
      } else {
        return false;
      }
    }
  }
}
