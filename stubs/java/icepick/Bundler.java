// Stand-in for Icepick's icepick.Bundler (not served): the type of the per-injector map of custom
// value bundlers. The checked-in injectors only declare empty maps of it, so it has no members.
package icepick;

public interface Bundler<T> {
}
