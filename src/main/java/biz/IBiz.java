/*
 * Empty interface with no members, implemented by Biz.
 */
package biz;

public interface IBiz {
}
