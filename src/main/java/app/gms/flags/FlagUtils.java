/*
 * Empty package-private final class with no members.
 */
package app.gms.flags;

final class FlagUtils {
}
