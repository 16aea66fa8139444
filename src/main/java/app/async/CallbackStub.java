/*
 * An empty implementation of TaskHost.Callback with no members.
 */
package app.async;

final class CallbackStub implements TaskHost.Callback {
}
