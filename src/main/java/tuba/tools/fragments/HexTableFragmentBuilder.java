package tuba.tools.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class HexTableFragmentBuilder
    extends FragmentBuilder<HexTableFragmentBuilder, HexBaseFragment>
{

    /**
     * Returns a new HexTableFragment_ whose arguments are the inherited field args.
     */
    public HexBaseFragment build() {
        HexTableFragment_ fragment_ = new HexTableFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
