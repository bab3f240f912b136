/*
 * Binds the login screen's views to a LoginViewModel through Android data binding. Changes to six
 * observed sources, to the view model reference and to the typed login id each set a bit in one
 * dirty mask. executeBindings later reads and clears that mask and updates only the views whose
 * bits are set. The view model's LiveData fields feed the area name text, the get-code button text
 * and color, the code underline visibility and the id field hint, while the included title layout
 * is kept in step through titleBar. LiveData is observed only with a lifecycle owner, which
 * setLifecycleOwner passes to both this binding and the title binding.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    /**
     * Records that binding slot 1 holds an included title layout placed in slot 7; the size 31
     * matches the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[] {"title"}, new int[] {7}, new int[] {R.layout.title});
        // Maps layout view ids to binding slots 8 to 30; slots 0 to 6 are views found through
        // binding tags, which the constructor clears, and slot 7 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.guideline_start2, 10);
        sViewsWithIds.put(R.id.guideline_end2, 11);
        sViewsWithIds.put(R.id.guideline_top, 12);
        sViewsWithIds.put(R.id.guideline_bottom, 13);
        sViewsWithIds.put(R.id.guideline_title_top, 14);
        sViewsWithIds.put(R.id.guideline_title_bottom, 15);
        sViewsWithIds.put(R.id.guideline_edit_top, 16);
        sViewsWithIds.put(R.id.guideline_other_login_top, 17);
        sViewsWithIds.put(R.id.img_logo, 18);
        sViewsWithIds.put(R.id.welcome, 19);
        sViewsWithIds.put(R.id.login_id_bg, 20);
        sViewsWithIds.put(R.id.block3, 21);
        sViewsWithIds.put(R.id.login_code_bg, 22);
        sViewsWithIds.put(R.id.login_code, 23);
        sViewsWithIds.put(R.id.block4, 24);
        sViewsWithIds.put(R.id.btn_login, 25);
        sViewsWithIds.put(R.id.block5, 26);
        sViewsWithIds.put(R.id.other_login, 27);
        sViewsWithIds.put(R.id.login_mi, 28);
        sViewsWithIds.put(R.id.login_wx, 29);
        sViewsWithIds.put(R.id.group_other_login, 30);
    }
    /**
     * Bit mask of pending work: 0x1 to 0x20 follow local fields 0 to 5 in onFieldChange, 0x40 a
     * new view model, 0x80 an edit of the id text and 0x100 a full refresh. Starting at -1 sets
     * every bit until invalidateAll in the constructor replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    /**
     * Installed on loginId by setTextWatcher only during a full refresh; bit 0x80 appears only in
     * the 0x1c8 and 0x1fb masks, so an edit touches no other view.
     */
    private InverseBindingListener loginIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // loginId text changed: mark it dirty so the button color is recomputed
            synchronized (LoginFragmentBindingImpl.this) {
                mDirtyFlags |= 0x80L;
            }
            requestRebind();
        }
    };

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 31-slot array using the binding tags, sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching cases 0 to 5 in onFieldChange.
        // Each argument is cast from a fixed slot, so the slot numbers here must agree with those
        // in the static tables.
        super(bindingComponent, root, 6
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[25]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (android.widget.EditText) bindings[23]
                , (com.talsanor.common.widget.BorderView) bindings[22]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (com.talsanor.common.widget.BorderView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (com.talsanor.smartlife.databinding.TitleBinding) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        );
        // Clears the tags that mapBindings used to locate these seven views once their slots are
        // filled.
        this.areaName.setTag(null);
        this.btnGetCode.setTag(null);
        this.loginCodeLine.setTag(null);
        this.loginCodeLineNom.setTag(null);
        this.loginId.setTag(null);
        this.loginRoot.setTag(null);
        this.loginView.setTag(null);
        // Registers titleBar as contained in this binding, whose pass runs it through
        // executeBindingsOn(titleBar).
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 lies inside every mask tested in executeBindings, so
            // it alone forces every branch and earlier bits add nothing.
            mDirtyFlags = 0x100L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set here, or while the included title binding has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the only variable id accepted; any other id leaves state untouched and returns
        // false.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.login.ui.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.login.ui.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 lies in every mask except the text-watcher one, so swapping the view model
            // re-reads all its LiveData fields and re-registers observers on the new ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding needs the same owner to observe its own LiveData.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, with
        // case 2 for the title binding; a true result tells the base class to schedule a rebind,
        // so unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHintGetCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelAreaName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeTitleBar((com.talsanor.smartlife.databinding.TitleBinding) object, fieldId);
            case 3:
                return onChangeViewModelVCodeState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelCodeFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelHintId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHintGetCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintGetCode, int fieldId) {
        // Only fieldId 0, a change to the whole observed value, marks bit 0x1; any other id is
        // ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAreaName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAreaName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(com.talsanor.smartlife.databinding.TitleBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 makes hasPendingBindings report work; executeBindings refreshes titleBar
                // on every pass regardless of it.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVCodeState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCodeFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHintId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintGetCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintGetCode = null;
        com.talsanor.smartlife.login.ui.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAreaName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVCodeState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCodeFocus = null;
        boolean notViewModelVCodeStateGetValue = false;
        boolean viewModelCodeFocusGetValue = false;
        java.lang.String viewModelAreaNameGetValue = null;
        java.lang.String viewModelHintIdGetValue = null;
        int loginCodeLineVisibility = 0;
        int loginCodeLineNomVisibility = 0;
        int btnGetCodeTextColor = 0;

        // 0x1fb is every trigger bit except 0x4, the title bar one; each inner block re-reads one
        // LiveData field when its own bit, 0x40 or 0x100 is set.
        if ((dirtyFlags & 0x1fbL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hintGetCode
                    viewModelHintGetCode = viewModel.hintGetCode;
                }
                // Registers or replaces the observer for local field 0, so later values reach
                // onChangeViewModelHintGetCode; with a null view model the field stays null and
                // the button text is set to null.
                updateLiveDataRegistration(0, viewModelHintGetCode);

                if (viewModelHintGetCode != null) {
                    // read viewModel.hintGetCode.getValue()
                    viewModelHintGetCodeGetValue = viewModelHintGetCode.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    // read viewModel.areaName
                    viewModelAreaName = viewModel.areaName;
                }
                updateLiveDataRegistration(1, viewModelAreaName);

                if (viewModelAreaName != null) {
                    // read viewModel.areaName.getValue()
                    viewModelAreaNameGetValue = viewModelAreaName.getValue();
                }
            }
            // 0x1c8 joins the vCodeState, view model, text-edit and full-refresh bits, because the
            // button color depends on both vCodeState and the id text.
            if ((dirtyFlags & 0x1c8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vCodeState
                    viewModelVCodeState = viewModel.vCodeState;
                }
                updateLiveDataRegistration(3, viewModelVCodeState);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.vCodeState.getValue())
                notViewModelVCodeStateGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelVCodeState != null ? viewModelVCodeState.getValue() : null);
                // A null LiveData or null value unboxes to false, making
                // notViewModelVCodeStateGetValue true and the button grey. Bits 0x2000 and 0x4000
                // record the branch in the local copy only; 0x2000 later allows reading the id
                // text.
                if ((dirtyFlags & 0x1c8L) != 0) {
                    if (notViewModelVCodeStateGetValue) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                if (viewModel != null) {
                    // read viewModel.codeFocus
                    viewModelCodeFocus = viewModel.codeFocus;
                }
                updateLiveDataRegistration(4, viewModelCodeFocus);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.codeFocus.getValue())
                viewModelCodeFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCodeFocus != null ? viewModelCodeFocus.getValue() : null);
                // A null focus value also counts as false. Example: focus true gives loginCodeLine
                // VISIBLE and loginCodeLineNom GONE; false gives INVISIBLE and VISIBLE, so one
                // underline shows at a time.
                if ((dirtyFlags & 0x150L) != 0) {
                    if (viewModelCodeFocusGetValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read viewModel.codeFocus.getValue() ? View.VISIBLE : View.INVISIBLE
                loginCodeLineVisibility = viewModelCodeFocusGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read viewModel.codeFocus.getValue() ? View.GONE : View.VISIBLE
                loginCodeLineNomVisibility = viewModelCodeFocusGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hintId
                    viewModelHintId = viewModel.hintId;
                }
                updateLiveDataRegistration(5, viewModelHintId);

                if (viewModelHintId != null) {
                    // read viewModel.hintId.getValue()
                    viewModelHintIdGetValue = viewModelHintId.getValue();
                }
            }
        }

        boolean loginIdTextNull = false;
        // Bit 0x2000 is set only when vCodeState is true, so the text is read only when it can
        // change the result; otherwise the grey state is already decided.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read loginId.getText() == null
            loginIdTextNull = this.loginId.getText() == null;
        }
        boolean notViewModelVCodeStateOrLoginIdTextNull = false;
        if ((dirtyFlags & 0x1c8L) != 0) {
            // 0x1000 marks the result as already true; 0x800 marks it still false, which gates the
            // length check below.
            notViewModelVCodeStateOrLoginIdTextNull = notViewModelVCodeStateGetValue || loginIdTextNull;
            if ((dirtyFlags & 0x1c8L) != 0) {
                if (notViewModelVCodeStateOrLoginIdTextNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean loginIdTextEmpty = false;
        // A null Editable is treated as length 0, so it counts as empty.
        if ((dirtyFlags & 0x800L) != 0) {
            // read loginId.getText().length() == 0
            android.text.Editable loginIdText = this.loginId.getText();
            loginIdTextEmpty = (loginIdText != null ? loginIdText.length() : 0) == 0;
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            // the get-code button is grey while the code can't be requested or no id is entered
            boolean btnGetCodeDisabled = notViewModelVCodeStateOrLoginIdTextNull || loginIdTextEmpty;
            if ((dirtyFlags & 0x1c8L) != 0) {
                if (btnGetCodeDisabled) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Worked case: vCodeState true and id text "138" give false, false and length 3, so
            // the button takes color_333333; with vCodeState null or false, or an empty id, it
            // takes color_999999.
            btnGetCodeTextColor = getColorFromResource(this.btnGetCode, btnGetCodeDisabled ? R.color.color_999999 : R.color.color_333333);
        }

        // Each write below uses the same mask that computed its value, so a value left at its
        // default is never written over a view.
        if ((dirtyFlags & 0x142L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaName, viewModelAreaNameGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGetCode, viewModelHintGetCodeGetValue);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            this.btnGetCode.setTextColor(btnGetCodeTextColor);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.loginCodeLine.setVisibility(loginCodeLineVisibility);
            this.loginCodeLineNom.setVisibility(loginCodeLineNomVisibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.loginId.setHint(viewModelHintIdGetValue);
        }
        // Only bit 0x100 installs the listener; setting a new view model leaves the existing
        // watcher as it is.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginIdandroidTextAttrChanged);
        }

        // The included title binding runs its own pending work at the end of every pass, whatever
        // bits were set here.
        executeBindingsOn(titleBar);
    }
}
