/*
 * Base for Google Play services calls that produce a Result, binding each call to
 * ApiConstants.CLIENT_KEY and the given GoogleApiClient.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class ResultApiCall<R extends Result> extends BaseImplementation.ApiMethodImpl<R, Api.Client>
{
  public ResultApiCall(GoogleApiClient client)
  {
    super(ApiConstants.CLIENT_KEY, client);
  }
}
