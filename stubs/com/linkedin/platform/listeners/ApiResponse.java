// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.listeners.ApiResponse: a REST reply. The stand-in never
// answers a request with success, so none is ever made.
package com.linkedin.platform.listeners;

public class ApiResponse {
}
