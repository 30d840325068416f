/*
 * An interface with no members, so implementing it requires no methods.
 */
package app.login.auth;

public interface LoginFlowCallback {
}
