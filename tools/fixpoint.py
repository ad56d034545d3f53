#!/usr/bin/env python3
# Fixpoint: try to bring every listed file (or those given by a prefix filter) into the build; drop files with errors until it compiles.
# usage: fixpoint.py [prefix ...]   (run at worktree root after one mvn build); prints the files that compile (to add) 
import subprocess,sys,re,os
pre=sys.argv[1:]
listed=[l.strip() for l in open('build-excluded.txt') if l.strip() and not l.startswith('#')]
cand=[f for f in listed if not pre or any(f.startswith(p) for p in pre)]
cand=[f for f in cand if os.path.exists('src/main/java/'+f)]
bad=set()
inb=set()
for r_,_,fs in os.walk('src/main/java'):
    for f_ in fs:
        rel=os.path.relpath(os.path.join(r_,f_),'src/main/java')
        if rel not in listed: inb.add(os.path.splitext(rel)[0])
bad|={f for f in cand if os.path.splitext(f)[0] in inb}
K='/tmp/kc.'+os.path.basename(os.getcwd())
for it in range(40):
    cur=[f for f in cand if f not in bad]
    r=subprocess.run(['tools/kc.sh']+cur,capture_output=True,text=True,env=dict(os.environ,N='100000'))
    if r.stdout.strip().endswith('OK'):
        print('\n'.join(cur)); sys.exit(0)
    log=open(K+'/kotlin.log').read() if 'KOTLIN FAILED' in r.stdout else open(K+'/javac.log').read()
    errs=set()
    for m in re.finditer(r'src/main/java/(\S+?\.(?:kt|java)):\d+',log):
        errs.add(m.group(1))
    new=errs&set(cur)
    sys.stderr.write('iter %d: %d candidates, %d failing (%s)\n'%(it,len(cur),len(new),'kotlin' if 'KOTLIN' in r.stdout else 'javac'))
    if not new:
        sys.stderr.write(r.stdout[-3000:]); sys.exit(1)
    bad|=new
