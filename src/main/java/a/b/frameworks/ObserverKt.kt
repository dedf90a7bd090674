package a.b.frameworks
