package androidx.databinding;

/** Written by hand, as the data-binding compiler would: the app binds no adapters through it. */
public interface DataBindingComponent {
}
