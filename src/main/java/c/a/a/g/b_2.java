/*
 * Abstract type that is at once an e_2 and a g_2 and adds no members of its own.
 */
package c.a.a.g;

import c.a.a.b.e_2;
import c.a.a.b.g_2;

public abstract class b_2<T> extends e_2<T> implements g_2<T> {
}
