// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.AccessToken (never published on Maven): the token of
// a signed-in session. The sign-in service is not rebuilt, so no session ever holds one.
package com.linkedin.platform;

public class AccessToken {
}
