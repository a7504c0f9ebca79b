/*
 * Packs mixed arguments into typed arrays plus an int tag, so one object can carry a Class,
 * strings, floats, flags, an int or an object. Each constructor allocates only the arrays it fills
 * and leaves the rest null, so a reader must check type before touching any array.
 */
package unnamed;

public class ArgumentBundle
{

    public ArgumentBundle(int i, Class c)
    {
        // The tag is fixed at 40 whatever i is; the int argument is not stored.
        type = 40;
        classes = new Class[1];
        classes[0] = c;
    }

    public ArgumentBundle(int i, String s)
    {
        // Only this constructor and the string-float one copy the int argument into type.
        type = i;
        strings = new String[1];
        strings[0] = s;
    }

    public ArgumentBundle(int i, String s, float f)
    {
        type = i;
        floats = new float[1];
        strings = new String[1];
        floats[0] = f;
        strings[0] = s;
    }

    public ArgumentBundle(int i, float f, float f1, float f2)
    {
        type = 35;
        floats = new float[3];
        floats[0] = f;
        floats[1] = f1;
        floats[2] = f2;
    }

    public ArgumentBundle(int i, float f, float f1, float f2, float f3, float f4, 
            float f5)
    {
        type = 38;
        floats = new float[6];
        floats[0] = f;
        floats[1] = f1;
        floats[2] = f2;
        floats[3] = f3;
        floats[4] = f4;
        floats[5] = f5;
    }

    public ArgumentBundle(int i, boolean flag, boolean flag1, boolean flag2, 
            String s, Object obj, float f, float f1, float f2, int j, 
            float f3)
    {
        // Fills ints[0], floats[0..3] with f, f1, f2 then f3, flags[0..2], one string and one
        // object; the tag is fixed at 10 whatever i is.
        type = 10;
        ints = new int[1];
        floats = new float[4];
        flags = new boolean[3];
        strings = new String[1];
        objects = new Object[1];
        ints[0] = j;
        floats[0] = f;
        floats[1] = f1;
        floats[2] = f2;
        floats[3] = f3;
        flags[0] = flag;
        flags[1] = flag1;
        flags[2] = flag2;
        strings[0] = s;
        objects[0] = obj;
    }

    public ArgumentBundle()
    {
    }

    public int ints[];
    public float floats[];
    public boolean flags[];
    public String strings[];
    public Class classes[];
    public Object objects[];
    public int type;
}
