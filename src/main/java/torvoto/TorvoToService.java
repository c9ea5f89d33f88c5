/*
 * Binder interface to a remote service that fetches or creates restore credentials, with results
 * delivered later through the callback objects passed in. asInterface returns the local
 * implementation when the binder lives in this process and otherwise wraps it in a proxy. The
 * proxy writes the interface token, the request and the callback binder into a parcel and sends it
 * with a separate transaction code for each method.
 */
package torvoto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.auth_blockstore.zza;
import com.google.android.gms.internal.auth_blockstore.zzb;
import com.google.android.gms.internal.auth_blockstore.zzc;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;

public interface TorvoToService extends IInterface {
  void getCredential(GetRestoreCredentialRequest request, GetTorvoToCallback callback);

  void createCredential(CreateRestoreCredentialRequest request, CreateTorvoToCallback callback);

  abstract class ServiceStub extends zzb implements TorvoToService {
    public static TorvoToService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) return null;
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService");
      // queryLocalInterface returns an object only for a binder in this process; a remote binder
      // is wrapped in a proxy instead.
      return iInterface instanceof TorvoToService ?
          (TorvoToService) iInterface : new ServiceProxy(binder);
    }

    protected ServiceStub() {
      super("com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService");
    }

    public static class ServiceProxy extends zza implements TorvoToService {
      ServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService");
      }

      @Override
      public void getCredential(GetRestoreCredentialRequest request,
          GetTorvoToCallback callback) {
        final Parcel data = obtainAndWriteInterfaceToken();
        zzc.zzb(data, request);
        zzc.zzc(data, callback);
        // Code 2 selects getCredential on the receiving side and must match the code the service
        // dispatches on.
        transactAndReadExceptionReturnVoid(2, data);
      }

      @Override
      public void createCredential(CreateRestoreCredentialRequest request,
          CreateTorvoToCallback callback) {
        final Parcel data = obtainAndWriteInterfaceToken();
        zzc.zzb(data, request);
        zzc.zzc(data, callback);
        // Code 3 selects createCredential; the result comes back through the callback, since this
        // method returns nothing.
        transactAndReadExceptionReturnVoid(3, data);
      }
    }
  }
}
