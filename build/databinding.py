#!/usr/bin/env python3
"""Data-binding classes for the layouts (the data-binding compiler is not served here).

    databinding.py RES MERGED GEN       write the missing binding classes into GEN

Layouts are in the processed form that the data-binding compiler leaves (no <layout>/<data>): a
layout whose root has android:tag="layout/<name>_0" is a binding layout, bound by
com.selvelin.server.ctsair.databinding.<Name>Binding (abstract: one field per view with an id,
included binding layouts as their binding) and <Name>BindingImpl (finds the views: root = slot 0,
android:tag="binding_N" = slot N, the others by id). A class that the sources already hold is not
written; where they hold only one of the pair, the other is written to fit it.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

PKG = 'com.selvelin.server.ctsair'
BINDING_PKG = PKG + '.databinding'
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
VIEW_PKG = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
NOT_VIEWS = {'requestFocus', 'tag'}
PRIMITIVES = {'boolean': 'java.lang.Boolean', 'int': 'java.lang.Integer', 'long': 'java.lang.Long',
              'float': 'java.lang.Float', 'double': 'java.lang.Double'}

warnings = []


def warn(msg):
    warnings.append(msg)


def camel(name, upper=False):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def class_name(layout):
    return camel(layout, True) + 'Binding'


def view_class(el):
    tag = el.tag
    if tag == 'view':
        tag = el.get('class', 'View')
    if '.' in tag:
        return tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    if tag in VIEW_PKG or tag == 'fragment':
        return 'android.view.' + ('View' if tag == 'fragment' else tag)
    return 'android.widget.' + tag


def id_ref(value):
    """'@+id/x' -> ('R', 'x'); '@android:id/x' -> ('android.R', 'x'); else None."""
    m = re.match(r'@\+?(android:)?id/(\w+)$', value or '')
    if not m:
        return None
    return ('android.R' if m.group(1) else PKG + '.R', m.group(2))


class Layout:
    def __init__(self, name, path):
        self.name = name
        self.root = ET.parse(path).getroot()
        tag = self.root.get(A + 'tag', '')
        self.binding = tag == f'layout/{name}_0'
        self.bad_tag = tag if tag.startswith('layout/') and not self.binding else None

    def variables(self):
        out = []
        for item in filter(None, (s.strip() for s in self.root.get(TOOLS + 'bindingVariables', '').split(','))):
            name, _, vtype = item.partition(':')
            out.append((name.strip(), vtype.strip()))
        return out

    def walk(self):
        """The elements in document order, views and includes only."""
        def rec(el):
            if el.tag in NOT_VIEWS:
                return
            yield el
            if el.tag != 'include':
                for child in el:
                    yield from rec(child)
        yield from rec(self.root)

    def by_field(self, field):
        for el in self.walk():
            ref = id_ref(el.get(A + 'id'))
            if ref and camel(ref[1]) == field:
                return el, ref
        return None, None

    def by_tag(self, tag):
        for el in self.walk():
            if el.get(A + 'tag') == tag:
                return el
        return None


class Res:
    def __init__(self, res_dir):
        self.dir = os.path.join(res_dir, 'layout')
        self.layouts = {}
        for f in sorted(os.listdir(self.dir)) if os.path.isdir(self.dir) else []:
            if f.endswith('.xml'):
                try:
                    self.layouts[f[:-4]] = Layout(f[:-4], os.path.join(self.dir, f))
                except ET.ParseError as e:
                    warn(f'{f}: not parsed ({e})')

    def include_type(self, el):
        """The field type of an <include>: the included binding, or its root view's class."""
        name = (el.get('layout') or '').replace('@layout/', '')
        inc = self.layouts.get(name)
        if inc is None:
            warn(f'include of missing layout {name}')
            return None, name
        if inc.binding:
            return f'{BINDING_PKG}.{class_name(name)}', name
        if inc.root.tag == 'merge':
            return None, name
        return view_class(inc.root), name


# ---- reading the hand-written binding classes ----

def read_java(path):
    return open(path, encoding='utf-8').read()


def impl_info(src):
    """Slots of a *BindingImpl: super args, id map, includes, tag-found extras, variables."""
    info = {}
    m = re.search(r'super\(\s*bindingComponent\s*,\s*root\s*,\s*\d+\s*((?:,\s*\([\w.<>$]+\)\s*bindings\[\d+\]\s*)*)\)', src)
    info['args'] = re.findall(r'\(([\w.<>$]+)\)\s*bindings\[(\d+)\]', m.group(1)) if m else []
    info['args'] = [(t, int(i)) for t, i in info['args']]
    # slot -> id number, or id name where the Impl writes R.id.<name>
    info['ids'] = {int(i): int(v) if v.isdigit() else v.split('.')[-1]
                   for v, i in re.findall(r'\.put\(([\w.]+)\s*,\s*(\d+)\)', src)}
    info['includes'] = {}
    for parent, names, idx in re.findall(
            r'setIncludes\((\d+)\s*,\s*new String\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}', src):
        for n, i in zip(re.findall(r'"(\w+)"', names), re.findall(r'\d+', idx)):
            info['includes'][int(i)] = n
    info['own'] = [(t, int(i)) for _, t, i in re.findall(
        r'this\.(\w+)\s*=\s*\(([\w.<>$]+)\)\s*bindings\[(\d+)\]', src)]
    info['vars'] = re.findall(r'@Override\s+public void set(?!Variable|LifecycleOwner)(\w+)\(\s*(?:@Nullable\s+)?([\w.<>$]+)\s+\w+\)', src)
    return info


def parent_info(src):
    """Constructor fields (type, name), variables (Name, type) and imports of an abstract *Binding."""
    m = re.search(r'_localFieldCount\s*([^)]*)\)', src)
    params = re.findall(r'([\w.<>$]+)\s+(\w+)', m.group(1)) if m else []
    variables = re.findall(r'public abstract void set(\w+)\(\s*(?:@Nullable\s+)?([\w.<>$]+)\s+\w+\)', src)
    imports = re.findall(r'^import\s+[\w.]+;', src, re.M)
    return params, variables, imports


def id_names(res_dir, gen):
    """id number -> name: the final R (if linked) else the pins."""
    names = {}
    pins = os.path.join(os.path.dirname(os.path.abspath(res_dir)), 'resource-ids.txt')
    if os.path.exists(pins):
        for line in open(pins, encoding='utf-8'):
            m = re.match(r'[\w.]+:id/(\w+)\s*=\s*0x([0-9a-f]+)', line)
            if m:
                names[int(m.group(2), 16)] = m.group(1)
    r = os.path.join(gen or '', *PKG.split('.'), 'R.java')
    if gen and os.path.exists(r):
        src = read_java(r)
        block = re.search(r'class id \{(.*?)\}', src, re.S)
        for name, value in re.findall(r'int (\w+)=0x([0-9a-f]+);', block.group(1) if block else ''):
            names[int(value, 16)] = name
    return names


# ---- writing ----

def java_header():
    return [f'package {BINDING_PKG};', '', 'import android.view.LayoutInflater;', 'import android.view.View;',
            'import android.view.ViewGroup;', '', 'import androidx.annotation.NonNull;',
            'import androidx.annotation.Nullable;', 'import androidx.databinding.Bindable;',
            'import androidx.databinding.DataBindingUtil;', 'import androidx.databinding.ViewDataBinding;']


def write_parent(layout, cls, fields, variables, imports, out_dir):
    """fields: [(type, name)] in constructor order; variables: [(name, type)]."""
    lines = java_header()
    lines += [i for i in imports if i not in lines]
    lines += ['', f'/** Generated from layout/{layout}.xml by build/databinding.py. */',
              f'public abstract class {cls} extends ViewDataBinding {{']
    for t, n in fields:
        lines += ['  @NonNull', f'  public final {t} {n};', '']
    for n, t in variables:
        lines += ['  @Bindable', f'  protected {t} m{camel(n, True)};', '']
    params = ''.join(f',\n      {t} {n}' for t, n in fields)
    lines += [f'  protected {cls}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{',
              '    super(_bindingComponent, _root, _localFieldCount);']
    lines += [f'    this.{n} = {n};' for _, n in fields]
    lines += ['  }', '']
    for n, t in variables:
        N = camel(n, True)
        nullable = '' if t in PRIMITIVES else '@Nullable '
        lines += [f'  public abstract void set{N}({nullable}{t} {n});', '',
                  None if t in PRIMITIVES else '  @Nullable', f'  public {t} get{N}() {{', f'    return m{N};', '  }', '']
    lid = f'{PKG}.R.layout.{layout}'
    lines += [
        '  @NonNull',
        f'  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {{',
        '    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());', '  }', '',
        '  @NonNull',
        f'  public static {cls} inflate(@NonNull LayoutInflater inflater) {{',
        '    return inflate(inflater, DataBindingUtil.getDefaultComponent());', '  }', '',
        '  @NonNull', '  @Deprecated',
        f'  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {{',
        f'    return ViewDataBinding.<{cls}>inflateInternal(inflater, {lid}, root, attachToRoot, component);', '  }', '',
        '  @NonNull', '  @Deprecated',
        f'  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {{',
        f'    return ViewDataBinding.<{cls}>inflateInternal(inflater, {lid}, null, false, component);', '  }', '',
        f'  public static {cls} bind(@NonNull View view) {{',
        '    return bind(view, DataBindingUtil.getDefaultComponent());', '  }', '',
        '  @Deprecated',
        f'  public static {cls} bind(@NonNull View view, @Nullable Object component) {{',
        f'    return ({cls})bind(component, view, {lid});', '  }', '}']
    with open(os.path.join(out_dir, cls + '.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(l for l in lines if l is not None) + '\n')


def write_impl(cls, parent_args, own, ids, includes, tagged, count, variables, imports, out_dir):
    """parent_args: [(type, slot, name)] in the parent's constructor order; own: [(type, slot, name)]
    views kept by the Impl itself (the root when it is no field); ids: [(R ref, slot)];
    includes: [(layout, slot, field)]; tagged: names of fields found by tag (cleared after binding)."""
    impl = cls + 'Impl'
    lines = [f'package {BINDING_PKG};', '', 'import android.view.View;', '', 'import androidx.annotation.NonNull;',
             'import androidx.annotation.Nullable;', 'import androidx.databinding.ViewDataBinding;',
             'import androidx.lifecycle.LifecycleOwner;']
    lines += [i for i in imports if i not in lines]
    lines += ['', f'public class {impl} extends {cls} {{', '',
              '    @Nullable', '    private static final ViewDataBinding.IncludedLayouts sIncludes;',
              '    @Nullable', '    private static final android.util.SparseIntArray sViewsWithIds;', '    static {']
    if includes:
        lines += [f'        sIncludes = new ViewDataBinding.IncludedLayouts({count});',
                  '        sIncludes.setIncludes(0, ',
                  '            new String[] {' + ', '.join(f'"{l}"' for l, _, _ in includes) + '},',
                  '            new int[] {' + ', '.join(str(s) for _, s, _ in includes) + '},',
                  '            new int[] {' + ', '.join(f'{PKG}.R.layout.{l}' for l, _, _ in includes) + '});']
    else:
        lines.append('        sIncludes = null;')
    if ids:
        lines.append('        sViewsWithIds = new android.util.SparseIntArray();')
        lines += [f'        sViewsWithIds.put({ref}, {slot});' for ref, slot in ids]
    else:
        lines.append('        sViewsWithIds = null;')
    lines += ['    }', '    // views']
    for t, _, n in own:
        lines += ['    @NonNull', f'    private final {t} {n};']
    nvars = len(variables)
    lines += ['', f'    public {impl}(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {{',
              f'        this(bindingComponent, root, mapBindings(bindingComponent, root, {count}, sIncludes, sViewsWithIds));',
              '    }',
              f'    private {impl}(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {{',
              '        super(bindingComponent, root, 0']
    lines += [f'            , ({t}) bindings[{s}]' for t, s, _ in parent_args]
    lines.append('            );')
    for n in tagged:
        lines.append(f'        this.{n}.setTag(null);')
    for t, s, n in own:
        lines += [f'        this.{n} = ({t}) bindings[{s}];', f'        this.{n}.setTag(null);']
    for _, _, n in includes:
        lines.append(f'        setContainedBinding(this.{n});')
    lines += ['        setRootTag(root);', '        invalidateAll();', '    }', '',
              '    @Override', '    public void invalidateAll() {', '        synchronized(this) {',
              f'                mDirtyFlags = 0x{1 << nvars:x}L;', '        }']
    lines += [f'        {n}.invalidateAll();' for _, _, n in includes]
    lines += ['        requestRebind();', '    }', '',
              '    @Override', '    public boolean hasPendingBindings() {', '        synchronized(this) {',
              '            if (mDirtyFlags != 0) {', '                return true;', '            }', '        }']
    for _, _, n in includes:
        lines += [f'        if ({n}.hasPendingBindings()) {{', '            return true;', '        }']
    lines += ['        return false;', '    }', '',
              '    @Override', '    public boolean setVariable(int variableId, @Nullable Object variable)  {',
              '        boolean variableSet = true;']
    for i, (n, t) in enumerate(variables):
        lines += [f'        {"else " if i else ""}if ({PKG}.BR.{n} == variableId) {{',
                  f'            set{camel(n, True)}(({PRIMITIVES.get(t, t)}) variable);', '        }']
    if variables:
        lines += ['        else {', '            variableSet = false;', '        }']
    lines += ['            return variableSet;', '    }']
    for i, (n, t) in enumerate(variables):
        N = camel(n, True)
        nullable = '' if t in PRIMITIVES else '@Nullable '
        lines += ['', '    @Override', f'    public void set{N}({nullable}{t} {N}) {{',
                  f'        this.m{N} = {N};', '        synchronized(this) {', f'            mDirtyFlags |= 0x{1 << i:x}L;',
                  '        }', f'        notifyPropertyChanged({PKG}.BR.{n});', '        super.requestRebind();', '    }']
    if includes:
        lines += ['', '    @Override', '    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {',
                  '        super.setLifecycleOwner(lifecycleOwner);']
        lines += [f'        {n}.setLifecycleOwner(lifecycleOwner);' for _, _, n in includes]
        lines.append('    }')
    lines += ['', '    @Override', '    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
              '        return false;', '    }', '',
              '    @Override', '    protected void executeBindings() {', '        synchronized(this) {',
              '            mDirtyFlags = 0;', '        }']
    lines += [f'        executeBindingsOn({n});' for _, _, n in includes]
    lines += ['    }', '    // dirty flag', '    private  long mDirtyFlags = 0xffffffffffffffffL;', '    /* flag mapping']
    lines += [f'        flag {i} (0x{1 << i:x}L): {n}' for i, (n, _) in enumerate(variables)]
    lines += [f'        flag {nvars} (0x{1 << nvars:x}L): null', '    flag mapping end*/', '}']
    with open(os.path.join(out_dir, impl + '.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


# ---- the three cases ----

def from_layout(res, lay):
    """Both classes from the layout alone."""
    slots = {}      # element -> slot
    fields = []     # (type, name, slot, how)
    seen = set()
    tag_slots = []
    for el in lay.walk():
        m = re.match(r'binding_(\d+)$', el.get(A + 'tag', ''))
        if m and el is not lay.root:
            tag_slots.append(int(m.group(1)))
    nxt = max(tag_slots + [0]) + 1
    for el in lay.walk():
        ref = id_ref(el.get(A + 'id'))
        m = re.match(r'binding_(\d+)$', el.get(A + 'tag', ''))
        if el is lay.root:
            slot, how = 0, 'root'
        elif m:
            slot, how = int(m.group(1)), 'tag'
        elif ref:
            slot, how = nxt, 'id'
            nxt += 1
        else:
            continue
        if el.tag == 'include':
            t, inc = res.include_type(el)
            if t is None or not ref:
                continue
            if t.startswith(BINDING_PKG + '.'):
                how = 'include:' + inc
        else:
            t = view_class(el)
        name = camel(ref[1]) if ref else None
        if name in seen:
            continue
        if name:
            seen.add(name)
        fields.append((t, name, slot, how, ref))
    parent_fields = sorted((f for f in fields if f[1]), key=lambda f: f[1])
    args = [(t, s, n) for t, n, s, _, _ in parent_fields]
    own = [(t, s, f'mboundView{s}') for t, n, s, _, _ in fields if not n]
    ids = [(f'{r[0]}.id.{r[1]}', s) for t, n, s, how, r in fields if how == 'id']
    includes = [(how[8:], s, n) for t, n, s, how, _ in fields if how.startswith('include:')]
    tagged = [n for t, n, s, how, _ in parent_fields if how in ('tag', 'root')]
    return [(t, n) for t, _, n in args], args, own, ids, includes, tagged, nxt, lay.variables()


def impl_only(lay, info, idmap, cls):
    """The parent that a hand-written Impl extends: its fields named from the layout."""
    fields = []
    for t, slot in info['args']:
        name = None
        if slot in info['ids']:
            v = info['ids'][slot]
            id_name = idmap.get(v) if isinstance(v, int) else v
            name = camel(id_name) if id_name else None
        elif slot in info['includes']:
            for el in lay.walk():
                if el.tag == 'include' and el.get('layout') == '@layout/' + info['includes'][slot] and id_ref(el.get(A + 'id')):
                    name = camel(id_ref(el.get(A + 'id'))[1])
        else:
            el = lay.root if slot == 0 else lay.by_tag(f'binding_{slot}')
            ref = id_ref(el.get(A + 'id')) if el is not None else None
            name = camel(ref[1]) if ref else None
        if not name:
            warn(f'{cls}Impl: no name for slot {slot} in layout {lay.name} (give the view an id): {cls} not written')
            return None
        fields.append((t, name))
    variables = [(n[:1].lower() + n[1:], t) for n, t in info['vars']]
    return fields, variables


def parent_only(lay, params, cls):
    """The Impl of a hand-written parent: slots from the layout, by field name."""
    args, own, ids, includes, tagged = [], [], [], [], []
    nxt = 1
    root_is_field = False
    for t, n in params:
        el, ref = lay.by_field(n)
        if el is lay.root:
            args.append((t, 0, n))
            tagged.append(n)
            root_is_field = True
            continue
        slot = nxt
        nxt += 1
        args.append((t, slot, n))
        if el is None:
            warn(f'{cls}: layout {lay.name} has no view with id for field {n} (left null)')
        elif el.tag == 'include' and t.endswith('Binding'):
            includes.append(((el.get('layout') or '').replace('@layout/', ''), slot, n))
        else:
            ids.append((f'{ref[0]}.id.{ref[1]}', slot))
    if not root_is_field:
        own.append((view_class(lay.root), 0, 'mboundView0'))
    return args, own, ids, includes, tagged, nxt


def generate(res_dir, merged, gen):
    res = Res(res_dir)
    src_dir = os.path.join(merged, *BINDING_PKG.split('.'))
    out_dir = os.path.join(gen, *BINDING_PKG.split('.'))
    os.makedirs(out_dir, exist_ok=True)
    have = {f[:-5] for f in os.listdir(src_dir) if f.endswith('.java')} if os.path.isdir(src_dir) else set()
    idmap = id_names(res_dir, gen)
    written = 0
    for name, lay in sorted(res.layouts.items()):
        if lay.bad_tag:
            warn(f'{name}.xml: root tag {lay.bad_tag} should be layout/{name}_0')
        if not lay.binding:
            continue
        if lay.root.tag == 'merge':
            warn(f'{name}.xml: a <merge> root cannot be a binding layout')
            continue
        cls = class_name(name)
        has_parent, has_impl = cls in have, cls + 'Impl' in have
        if has_parent and has_impl:
            continue
        if has_impl:
            src = read_java(os.path.join(src_dir, cls + 'Impl.java'))
            made = impl_only(lay, impl_info(src), idmap, cls)
            if made:
                imports = [i for i in re.findall(r'^import\s+[\w.]+;', src, re.M) if 'androidx.databinding.' not in i]
                write_parent(name, cls, made[0], made[1], imports, out_dir)
                written += 1
        elif has_parent:
            params, variables, imports = parent_info(read_java(os.path.join(src_dir, cls + '.java')))
            args, own, ids, includes, tagged, count = parent_only(lay, params, cls)
            variables = [(n[:1].lower() + n[1:], t) for n, t in variables]
            write_impl(cls, args, own, ids, includes, tagged, count, variables, imports, out_dir)
            written += 1
        else:
            fields, args, own, ids, includes, tagged, count, variables = from_layout(res, lay)
            write_parent(name, cls, fields, variables, [], out_dir)
            write_impl(cls, args, own, ids, includes, tagged, count, variables, [], out_dir)
            written += 2
    for w in warnings:
        print('databinding.py: warning: ' + w, file=sys.stderr)
    print(f'databinding.py: {written} binding classes written to {out_dir}')


if __name__ == '__main__':
    generate(sys.argv[1], sys.argv[2], sys.argv[3])
