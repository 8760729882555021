#!/usr/bin/env python3
"""Finds layout faults by rule: a LinearLayout with several children and no orientation, a match_parent
child ahead of others along a LinearLayout's axis (no weight), three or more children with no place in a
FrameLayout / RelativeLayout / ConstraintLayout. A hint only: layers and one-at-a-time containers are fine.
Run from the project root: python3 build/layout_audit.py"""
import sys, os, re
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
def tag(e): return e.tag.split('.')[-1]
LIN = ('LinearLayout', 'LinearLayoutCompat', 'RadioGroup')
FRAME = ('FrameLayout', 'CardView', 'MaterialCardView', 'NestedScrollView', 'ScrollView')
REL = ('RelativeLayout',)
CON = ('ConstraintLayout',)
POS_REL = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf', 'layout_toStartOf',
  'layout_alignParentTop', 'layout_alignParentBottom', 'layout_alignParentLeft', 'layout_alignParentRight',
  'layout_alignParentStart', 'layout_alignParentEnd', 'layout_centerInParent', 'layout_centerVertical',
  'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignLeft', 'layout_alignRight',
  'layout_alignStart', 'layout_alignEnd', 'layout_alignBaseline')
def placed_rel(c): return any(c.get(A + p) for p in POS_REL)
def placed_frame(c): return c.get(A + 'layout_gravity') or c.get(A + 'layout_marginTop') or c.get(A + 'layout_marginStart') or c.get(A+'layout_marginLeft') or c.get(A+'layout_marginBottom')
def placed_con(c): return any(k.startswith(APP + 'layout_constraint') for k in c.attrib)
def check(path):
    out = []
    try: root = ET.parse(path).getroot()
    except Exception as ex: return ['parse error %s' % ex]
    for e in root.iter():
        kids = [c for c in e if not tag(c) in ('requestFocus', 'tag')]
        t = tag(e)
        vis = lambda c: c.get(A + 'visibility') not in ('gone',)
        if t in LIN:
            orient = e.get(A + 'orientation') or ('vertical' if t == 'RadioGroup' and False else None)
            if len(kids) > 1 and not orient and t != 'RadioGroup':
                out.append('no-orientation %s id=%s (%d kids)' % (t, e.get(A + 'id'), len(kids)))
            axis = 'layout_height' if orient == 'vertical' else 'layout_width'
            for i, c in enumerate(kids[:-1]):
                if c.get(A + axis) == 'match_parent' and not c.get(A + 'layout_weight') and any(vis(k) for k in kids[i+1:]) and vis(c):
                    out.append('match-parent-first %s in %s id=%s' % (c.get(A + 'id') or tag(c), t, e.get(A + 'id')))
        elif t in REL or t in CON or t in FRAME and t not in ('NestedScrollView', 'ScrollView'):
            f = placed_rel if t in REL else placed_con if t in CON else placed_frame
            un = [c for c in kids if not f(c)]
            if len(un) >= 3:
                out.append('unplaced %d/%d in %s id=%s: %s' % (len(un), len(kids), t, e.get(A + 'id'), ','.join((c.get(A + 'id') or tag(c)).replace('@+id/', '') for c in un[:6])))
    return out
if __name__ == '__main__':
    d = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/layout'
    n = 0
    for f in sorted(os.listdir(d)):
        r = check(os.path.join(d, f))
        if r:
            n += 1
            for x in r: print(f + ': ' + x)
    print('files with findings:', n, file=sys.stderr)
