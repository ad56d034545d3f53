/*
 * A single-method callback that receives the chosen map type as an int code.
 */
package mk;

/** Told the map type picked in dradavik.MapTypeDialog (0 standard, 1 satellite, 2 hybrid). */
public interface MapTypeChosenListener {
   void onMapTypeChosen(int type);
}
