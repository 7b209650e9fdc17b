// Stand-in for Fragmentation's (me.yokeyword.fragmentation) ExtraTransaction: the handle that
// ISupportActivity.extraTransaction() returns. No caller uses any option of it, so it has none.
package me.yokeyword.fragmentation;

public final class ExtraTransaction {
    ExtraTransaction() {
    }
}
