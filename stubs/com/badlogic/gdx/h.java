// Stand-in for the engine's listener base class; the engine itself is not rebuilt.
package com.badlogic.gdx;

public abstract class h implements b_2 {
}
