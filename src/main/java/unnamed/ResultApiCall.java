package unnamed;

public abstract class ResultApiCall<R extends Result> extends ApiCallBase<R, StatusResult>
{
  public ResultApiCall(GoogleApiClient client)
  {
    super(ApiConstants.CLIENT_KEY, client);
  }
}
