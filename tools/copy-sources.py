#!/usr/bin/env python3
"""generate-sources: copies src/main/java to the folder given, less the files listed in build-excluded.txt
(one path a line, relative to src/main/java; blank lines and lines starting with # are skipped)."""
import os, shutil, sys
SRC = 'src/main/java'
out = sys.argv[1]
skip = {l.strip() for l in open('build-excluded.txt') if l.strip() and not l.startswith('#')}
shutil.rmtree(out, ignore_errors=True)
n = 0
for root, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), SRC)
        if rel in skip:
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(SRC, rel), os.path.join(out, rel))
        n += 1
print(f'copy-sources: {n} files in the build, {len(skip)} left out')
