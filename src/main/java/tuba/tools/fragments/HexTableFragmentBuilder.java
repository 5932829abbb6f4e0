package tuba.tools.fragments;

public class HexTableFragmentBuilder
    extends b.a.a.a.b_2
{

    /**
     * Returns a new HexTableFragment_ whose arguments are the inherited field a.
     */
    public HexBaseFragment a() {
        HexTableFragment_ fragment_ = new HexTableFragment_();
        fragment_.setArguments(a);
        return fragment_;
    }
}
