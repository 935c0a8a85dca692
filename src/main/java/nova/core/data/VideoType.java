/*
 * Deprecated two-constant enum whose only values are VIDEO and LINEAR.
 */
package nova.core.data;

@Deprecated
public enum VideoType {
  VIDEO, LINEAR
}
