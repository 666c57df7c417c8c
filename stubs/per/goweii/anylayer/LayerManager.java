// Stand-in for per.goweii.anylayer.LayerManager (not served): the callback types AnyLayer takes.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public interface LayerManager {
    interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    interface IDataBinder {
        void bind(AnyLayer layer);
    }

    interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }
}
